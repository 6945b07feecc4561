package app.mappers
