package app.setup
