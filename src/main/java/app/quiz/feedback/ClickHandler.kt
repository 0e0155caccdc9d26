package app.quiz.feedback

/**
 * Receives the guide items' taps; ClickableItem.handleClick works out what each tap does.
 */
interface ClickHandler
