package textinput

/** The text-input helper that a PhoneValidator implementation hands out. */
interface TextInputDelegate
