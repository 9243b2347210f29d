package app.shield

// Stand-ins named by HomeScreenItems and ListItemContent, with only the members they read.

/** A saved update with its time (stand-in). */
class RecordEntry(val timestamp: Long)
