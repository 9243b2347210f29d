package com.tortanix.spoileralert.domain

/** One entry of a picker list: a league (its key and name) or an event. */
data class Item(val id: String, val name: String)
