/*
 * Declares a singleton-scoped Dagger component built from NetworkModule, with no methods of its
 * own.
 */
package inject;

import javax.inject.Singleton;

import app.inject.network.NetworkModule;
import dagger.Component;

@Singleton
@Component(modules = NetworkModule.class)
public interface DependencyGraph {
}
