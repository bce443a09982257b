package ir.garbenex.home

// Returns the current time in epoch milliseconds
typealias HomeClock = () -> Long
