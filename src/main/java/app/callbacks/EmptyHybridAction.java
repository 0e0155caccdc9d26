/*
 * Declares an ObservableViewModel subclass that adds no members of its own.
 */
package app.callbacks;

import app.fragment.base.ObservableViewModel;

public final class EmptyHybridAction extends ObservableViewModel {

}
