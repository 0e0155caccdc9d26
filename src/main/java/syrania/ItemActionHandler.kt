package syrania

/**
 * The handler bound next to a Mine row; MineViewModel4Points is the one in use.
 */
interface ItemActionHandler
