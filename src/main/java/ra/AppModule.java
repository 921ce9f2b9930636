package ra;

/**
 * The component's module instance, passed to the modules that provide from the application context.
 */
public final class AppModule {
}
