package ir.garbenex.home
