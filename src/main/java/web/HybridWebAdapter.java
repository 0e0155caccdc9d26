package web;

/**
 * The app's side of the hybrid SDK (the shell adapter). The app adds nothing to the SDK's own
 * behaviour.
 */
public class HybridWebAdapter {
}
