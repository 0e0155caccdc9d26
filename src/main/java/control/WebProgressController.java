package control;

/**
 * Marks a web view configurator that also follows the page load, so the page status, layout and
 * URL listeners get installed.
 */
public interface WebProgressController {
}
