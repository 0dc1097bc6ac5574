/*
 * Implements Firebase's ComponentFactory so that one class can serve several component
 * definitions. Each instance is fixed to one index, and create passes the container to the static
 * method that the index selects.
 */
package app.registrars;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {

    public final int index;
    public ComponentRegistrarFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Indices 0 to 9 each select their own method. Index 10, or any value outside 0 to 9 such
        // as -1, falls to the default branch.
        switch (index) {
            case 0:
                return TransportRegistrar.c(container);
            case 1:
                return TransportRegistrar.b(container);
            case 2:
                return TransportRegistrar.a(container);
            case 3:
                return ExecutorsRegistrar.g(container);
            case 4:
                return ExecutorsRegistrar.e(container);
            case 5:
                return ExecutorsRegistrar.a(container);
            case 6:
                return ExecutorsRegistrar.d(container);
            case 7:
                return FirebaseInstallationsRegistrar.a(container);
            case 8:
                return DefaultUserAgentPublisher.a(container);
            case 9:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

}
