package app.ui

// The app.ui files name the main screen's view model by three names; it is one class.
typealias SpoilerViewModel = com.tortanix.spoileralert.ui.SpoilerViewModel
typealias MainViewModel = com.tortanix.spoileralert.ui.SpoilerViewModel
