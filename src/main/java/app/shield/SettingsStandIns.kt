package app.shield

// Stand-ins named by HomeScreenItems and ListItemContent, with only the members they read; the
// screens that own them (Home, help cards) write the full types.

/** A saved update with its time (stand-in). */
class RecordEntry(val timestamp: Long)
