package app.data

/** A hidden notification is a vault row. */
typealias HiddenNotification = app.shield.VaultEntity
