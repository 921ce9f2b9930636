package ua;

/**
 * Created by its module, a new one for each class injected with it.
 */
public class AuthManager {
}
