package app.click

/**
 * Target of a location card's info tap (ActionClickListener action 0): the screen holding the card
 * implements it, and the tap opens the tapped location's detail screen.
 */
interface ClickListener
