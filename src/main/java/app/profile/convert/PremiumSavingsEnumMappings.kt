package app.profile.convert
