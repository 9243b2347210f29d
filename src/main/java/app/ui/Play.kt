package app.ui

/** Where the try-it demo of the first screen stands (see [Revealed]); null before it starts. */
interface Play
