package app.state

/** A count that a lambda can raise (TaskAction kind 7). */
class MutableCounter(var value: Int = 0)
