package app.filter.ui
