/*
 * Holds one shared DEFAULT ServiceProxy built on Object.class, with a single ProxyStep that has an
 * empty list and a CountedLock created with 0. Each instance also gets an ActivityHolder created
 * with 0 and an empty AtomicReference.
 */
package app.binding;

import proxy.ProxyStep;
import proxy.ServiceProxy;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import holder.ActivityHolder;
import sync.CountedLock;

public final class DescriptorRegistry {
    public static final ServiceProxy DEFAULT = new ServiceProxy(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new ProxyStep(Object.class, Object.class, Object.class, Collections.emptyList(), new CountedLock(0), null)),
            null
    );
    public final ActivityHolder cache = new ActivityHolder(0);
    public final AtomicReference pending = new AtomicReference<>();
}
