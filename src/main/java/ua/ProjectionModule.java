/*
 * provide builds a new module object with no fields on each call. Callers keep that object as
 * their Provider, and each get() then runs Projection's no-argument constructor.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Is itself the Provider of Projection; a new one on every get().
 */
public final class ProjectionModule implements Provider<Projection> {
    public static ProjectionModule provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return new ProjectionModule();
    }

    @Override
    public Projection get() {
        return new Projection();
    }
}
