package usecase

/** Sets the app theme; its only caller ([app.theme4.AppThemeRepository]) takes it and calls nothing on it. */
class SetAppThemeUseCase
