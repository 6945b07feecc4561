package app.mapping3
