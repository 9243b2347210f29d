package app.event

/** Something that happened, with its data. */
interface Event {
    val data: Any?
}
