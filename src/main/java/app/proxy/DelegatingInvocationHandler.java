/*
 * Proxy handler that forwards each call to a CompatHolder delegate by finding the same method in
 * the class loader that loaded CompatHolder. Exceptions thrown by the delegate are rethrown
 * unwrapped, and lookup failures become a RuntimeException naming the method.
 */
package app.proxy;

import app.compat.CompatHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {
  public final CompatHolder delegate;

  public DelegatingInvocationHandler(CompatHolder delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object invoke(Object proxy, Method sdkMethod, Object[] args) throws Throwable {
    CompatHolder dele = delegate;
    ClassLoader loader = CompatHolder.class.getClassLoader();
    Class<?> ifaceClass;
    try {
      // resolve the same method through the delegate's class loader
      String ifaceName = sdkMethod.getDeclaringClass().getName();
      // The interface is looked up by name in CompatHolder's loader, so the call can reach a
      // delegate whose interface class may come from another loader than the proxy's.
      ifaceClass = Class.forName(ifaceName, true, loader);
      Class<?>[] params = sdkMethod.getParameterTypes();
      Method impl = ifaceClass.getDeclaredMethod(sdkMethod.getName(), params);
      Object result = impl.invoke(dele, args);
      return result;
    } catch (InvocationTargetException ex) {
      // Unwrapping lets the proxy's caller see the delegate's own exception instead of
      // InvocationTargetException.
      throw ex.getTargetException();
    } catch (ReflectiveOperationException ex) {
      throw new RuntimeException("Reflection failed for method " + sdkMethod, ex);
    }
  }
}
