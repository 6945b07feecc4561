/*
 * Builds the recipe builder screen as one lazy list. The list holds a title field, reorderable
 * ingredient rows and preparation rows, then either a source card or the servings, cooking time
 * and photo controls, and finally legal terms and a save button. RecipeBuilderScreenContent keeps
 * only UI state and passes every data change up through its callbacks. Keyboard height changes
 * feed positionManager, which is asked for a scroll offset that keeps the focused row in view.
 * Hiding the keyboard, starting a submit or turning drag mode on each clears focus.
 */
package app.recipe.builder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import no.RecipeBuilderViewData
import no.RowType
import no.ScrapedRecipeViewData
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.ThemeLocals.spacings as LocalAppSizes
import app.ui.theme3.LocalTypography as LocalAppTypography
import app.ui.components.PrimaryButton
import app.ui.components.rememberCollapseState as rememberMotionTopBarState
import app.ui.render.QuantityStepper
import app.ui.theme3.LocalShapes
import dragdrop.draggableListAfterLongPress
import dragdrop.rememberDragDropListState
import keyboard.KeyboardStateHolder as PositionManager
import keyboard.rememberKeyboardState
import kotlinx.coroutines.launch

/**
 * Header of a reorderable list: a title on the left and a toggle on the right
 * that switches reordering on and off. The toggle is dimmed and not clickable
 * when reordering is not possible.
 */
@Composable
fun ReorderableListHeader(isReorderActive: Boolean, isReorderEnabled: Boolean, onClick: () -> Unit) {
	val sizes = LocalAppSizes.current
	Box(
		modifier = Modifier
			.padding(start = sizes.screenPadding, top = sizes.large, end = sizes.screenPadding, bottom = sizes.screenPadding)
			.fillMaxWidth()
			.wrapContentHeight()
	) {
		Text(
			text = stringResource(2131952969),
			modifier = Modifier.align(Alignment.CenterStart),
			color = LocalAppColors.current.textPrimary,
			style = LocalAppTypography.current.bodyBold,
		)
		val toggleModifier = Modifier.align(Alignment.CenterEnd)
		Text(
			text = stringResource(if (isReorderActive) 2131952970 else 2131952971),
			modifier = if (isReorderEnabled) {
				// The ripple is unbounded so it can spread past the text's bounds. A click handler
				// exists only in this branch.
				toggleModifier.clickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = ripple(bounded = false),
					onClick = onClick,
				)
			} else {
				// Only opacity changes, so the disabled toggle keeps the same size and position as
				// the enabled one.
				toggleModifier.alpha(0.25f)
			},
			color = LocalAppColors.current.link,
			style = LocalAppTypography.current.bodyBold,
		)
	}
}

/**
 * Legal terms sentence whose middle part is styled as a link. The whole text
 * is clickable and the link color changes while it is pressed.
 */
@Composable
fun LegalTermsText(modifier: Modifier, onClick: () -> Unit) {
	val interactionSource = remember { MutableInteractionSource() }
	// Reading isPressed.value inside buildAnnotatedString makes the text rebuild on press and on
	// release, which is how the link color follows the finger.
	val isPressed = interactionSource.collectIsPressedAsState()
	// indication is null, so the link color change is the only press feedback.
	val clickableModifier = modifier.clickable(
		interactionSource = interactionSource,
		indication = null,
		onClick = onClick,
	)
	val text = buildAnnotatedString {
		append(stringResource(2131954157))
		// The space separates the first part from the link. The last part is appended with no
		// separator, so any spacing there must come from its string.
		append(" ")
		val linkColor = if (!isPressed.value) {
			LocalAppColors.current.link
		} else {
			LocalAppColors.current.linkPressed
		}
		withStyle(SpanStyle(color = linkColor)) {
			append(stringResource(2131954155))
		}
		append(stringResource(2131954156))
	}
	Text(
		text = text,
		modifier = clickableModifier,
		color = LocalAppColors.current.textPrimary,
		textAlign = TextAlign.Center,
		style = LocalAppTypography.current.body,
	)
}

/**
 * Draws the builder screen from builderViewData and reports every edit, click and ingredient swap
 * through the callbacks. A non-null scrapedRecipe replaces the manual servings, time and photo
 * controls with a source card. isSubmitting becoming true clears focus.
 */
@Composable
fun RecipeBuilderScreenContent(builderViewData: RecipeBuilderViewData, scrapedRecipe: ScrapedRecipeViewData?, isSubmitting: Boolean, onSwapIngredients: (fromIndex: Int, toIndex: Int) -> Unit, onBackClicked: () -> Unit, onTitleChanged: (String) -> Unit, onStringInputChanged: (Int, String, RowType) -> Unit, onStringRowFocused: (Int, RowType) -> Unit, onServingsDecreaseClicked: () -> Unit, onServingsIncreaseClicked: () -> Unit, onCookingTimeClicked: () -> Unit, onPhotoClicked: () -> Unit, onLegalTermsClicked: () -> Unit, onSaveClicked: () -> Unit) {
	val isTitleOnly = builderViewData.isTitleOnly
	val focusManager = LocalFocusManager.current
	val textInputService = LocalTextInputService.current
	val keyboardState = rememberKeyboardState()
	// Starts at 0. It is updated by the effect keyed on keyboardHeight, which runs after
	// composition. So during a composition where the height changed it still holds the old height,
	// which the scroll check compares against.
	val previousKeyboardHeight = remember { mutableStateOf(0) }
	val scope = rememberCoroutineScope()
	val isKeyboardVisible = keyboardState.keyboardSize > 0
	// Toggled by the ingredient header. The gesture modifier gets the State object itself, so it
	// reads the current value. stringRowItems gets the plain value.
	val isDraggingEnabled = remember { mutableStateOf(false) }
	val titleFocusRequester = remember { FocusRequester() }
	val positionManager = remember { PositionManager() }

	// Track how much the keyboard height changed since the last composition.
	val lastKeyboardHeight = positionManager.height
	val keyboardHeight = keyboardState.keyboardSize
	// If the last height is 300 and the new height is 500, progress is 200. If the last height is
	// 0 and the keyboard opens to 500, progress is 500. An unchanged 500 also gives 500, and a
	// closed keyboard gives 0.
	positionManager.progress =
		if (lastKeyboardHeight != 0 && keyboardHeight != 0 && lastKeyboardHeight != keyboardHeight) {
			(keyboardHeight - lastKeyboardHeight).toFloat()
		} else {
			keyboardHeight.toFloat()
		}
	// The height is stored after progress is computed, so the next composition compares against
	// this one. Storing it first would make the delta branch never apply.
	positionManager.height = keyboardHeight

	val lazyListState = rememberLazyListState()
	// The rows start after the top bar's spacer, the title and the ingredients' header.
	val dragDropListState = rememberDragDropListState(lazyListState = lazyListState, indexOffset = 3, onMove = onSwapIngredients)
	// Starts as "" rather than null. The scroll check uses isNullOrEmpty and the scroll call uses
	// orEmpty, so both mean no focused row.
	val focusedKey = remember { mutableStateOf<String?>("") }
	val shouldScrollToFocused = remember { mutableStateOf(false) }

	LaunchedEffect(keyboardHeight) {
		previousKeyboardHeight.value = keyboardState.keyboardSize
	}

	// Keep the focused row visible above the keyboard.
	if (!focusedKey.value.isNullOrEmpty() && keyboardHeight != previousKeyboardHeight.value || shouldScrollToFocused.value) {
		scope.launch {
			// The scroll distance comes from positionManager for the focused key. A null key is
			// passed as "".
			lazyListState.scrollBy(positionManager.scrollOffsetFor(focusedKey.value.orEmpty()))
		}
	}

	// Keyed on isSubmitting, so it reruns on every change, but it acts only on the change to true.
	LaunchedEffect(isSubmitting) {
		if (isSubmitting) {
			// runCatching swallows any failure from clearFocus, so a submit does not depend on it.
			runCatching {
				focusManager.clearFocus()
			}
		}
	}

	LaunchedEffect(isKeyboardVisible) {
		if (!isKeyboardVisible) {
			// Resetting the key stops the scroll check from moving the list toward a row that no
			// longer has the keyboard.
			focusedKey.value = ""
			focusManager.clearFocus()
		}
	}

	// Only entering drag mode acts. It drops focus and hides the keyboard so text input does not
	// compete with dragging. With no text input service, only focus is cleared.
	LaunchedEffect(isDraggingEnabled.value) {
		if (isDraggingEnabled.value) {
			focusManager.clearFocus()
			textInputService?.hideSoftwareKeyboard()
		}
	}

	val topBarState = rememberMotionTopBarState(LocalAppSizes.current.medium, lazyListState)
	val density = LocalDensity.current
	// remember has no keys, so the modifier is built once. Its lambdas capture focusManager,
	// density and topBarState from the first composition.
	val lazyColumnModifier = remember {
		Modifier
			.pointerInput(Unit) {
				// Tapping on list space outside a field clears focus.
				detectTapGestures(onTap = { focusManager.clearFocus() })
			}
			.onGloballyPositioned { positionManager.scrollState = it }
			.pointerInput(Unit) {
				draggableListAfterLongPress(
					enabled = isDraggingEnabled,
					dragState = dragDropListState,
					edgeOffset = { with(density) { topBarState.toolbarScrollHeight.toPx() } },
				)
			}
	}
	// background comes after both paddings, so it fills only the area inside the status bar inset
	// and the extra top padding.
	val contentModifier = Modifier
		.statusBarsPadding()
		.padding(top = LocalAppSizes.current.extraSmall)
		.background(LocalAppColors.current.background, RectangleShape)

	IngredientListLayout(
		contentModifier,
		LocalAppSizes.current,
		builderViewData,
		lazyColumnModifier,
		topBarState,
		lazyListState,
		onBackClicked,
		content = {
			item {
				val sizes = LocalAppSizes.current
				// Title-only mode shows this text above the field and drops every section below
				// the title except the keyboard spacer.
				if (isTitleOnly) {
					Text(
						text = stringResource(2131954152),
						modifier = Modifier.padding(start = sizes.screenPadding, top = sizes.extraSmall, end = sizes.screenPadding),
						color = LocalAppColors.current.textPrimary,
						style = LocalAppTypography.current.body,
					)
				}
				HeaderTextField(
					Modifier
						.padding(top = sizes.medium)
						.fillMaxWidth()
						.wrapContentHeight()
						.focusRequester(titleFocusRequester),
					stringResource(2131954154),
					builderViewData.title,
					stringResource(2131954153),
					builderViewData.isEditable,
					if (isTitleOnly) ImeAction.Done else ImeAction.Next,
					onTitleChanged,
				)
			}
			if (!isTitleOnly) {
				// Reports where a row sits so it can be scrolled above the keyboard.
				fun itemModifier(key: String): Modifier =
					Modifier.onGloballyPositioned { coordinates ->
						ProgressStoreUpdater(keyboardState, key, positionManager, focusedKey).invoke(coordinates)
					}

				// Only the ingredients get a header and drag state, so only they can be reordered.
				// Every ingredient row shares one placeholder.
				stringRowItems(
					rows = builderViewData.ingredients,
					rowType = RowType.INGREDIENT,
					enabled = builderViewData.isEditable,
					header = {
						ReorderableListHeader(
							isReorderActive = isDraggingEnabled.value,
							isReorderEnabled = builderViewData.isChangeIngredientButtonEnabled,
							onClick = { isDraggingEnabled.value = !isDraggingEnabled.value },
						)
					},
					placeholder = { stringResource(2131952967) },
					itemModifier = ::itemModifier,
					dragDropListState = dragDropListState,
					isDraggingEnabled = isDraggingEnabled.value,
					focusedKey = focusedKey,
					scrollRequested = shouldScrollToFocused,
					onInputChanged = onStringInputChanged,
					onRowFocused = onStringRowFocused,
				)
				stringRowItems(
					rows = builderViewData.preparation,
					rowType = RowType.PREPARATION_STEPS,
					enabled = builderViewData.isEditable,
					placeholder = { index -> stringResource(2131953838, index + 1) },
					itemModifier = ::itemModifier,
					focusedKey = focusedKey,
					scrollRequested = shouldScrollToFocused,
					onInputChanged = onStringInputChanged,
					onRowFocused = onStringRowFocused,
				)
				item {
					val sizes = LocalAppSizes.current
					// A scraped recipe swaps the servings, time and photo controls for a source
					// card. The legal text and the save button appear in both cases.
					if (scrapedRecipe != null) {
						SourceCard(
							Modifier
								.padding(start = sizes.screenPadding, top = sizes.large, end = sizes.screenPadding)
								.fillMaxWidth()
								.height(100.dp),
							scrapedRecipe.image,
							scrapedRecipe.title,
							scrapedRecipe.sourceHostname,
						)
					} else {
						QuantityStepper(
							Modifier
								.padding(start = sizes.screenPadding, top = sizes.large, end = sizes.screenPadding)
								.fillMaxWidth()
								.wrapContentHeight(),
							builderViewData.servings,
							builderViewData.isServingsMin,
							builderViewData.isServingsMax,
							onServingsDecreaseClicked,
							onServingsIncreaseClicked,
							builderViewData.isEditable,
						)
						CookingTimeRow(
							Modifier.padding(start = sizes.screenPadding, top = sizes.small, end = sizes.screenPadding),
							builderViewData.cookTimeHours,
							builderViewData.cookTimeMinutes,
							onCookingTimeClicked,
							builderViewData.isEditable,
						)
						PhotoPicker(
							Modifier
								.padding(start = sizes.screenPadding, top = sizes.small, end = sizes.screenPadding)
								.fillMaxWidth()
								.heightIn(160.dp, 240.dp),
							builderViewData.localImage,
							builderViewData.isEditable,
							onPhotoClicked,
						)
					}
					LegalTermsText(
						Modifier
							.padding(start = sizes.screenPadding, top = sizes.medium, end = sizes.screenPadding)
							.fillMaxWidth(),
						onLegalTermsClicked,
					)
					PrimaryButton(
						onClick = onSaveClicked,
						modifier = Modifier
							.padding(start = sizes.screenPadding, top = sizes.extraLarge, end = sizes.screenPadding, bottom = sizes.small)
							.fillMaxWidth(),
						enabled = builderViewData.isSaveEnabled,
						shape = LocalShapes.current.button,
					) {
						// PrimaryButtonContent is built from builderViewData and draws into the
						// button's content scope.
						PrimaryButtonContent(builderViewData).renderButton(this)
					}
				}
			}
			// Leaves room for the keyboard below the last item.
			item {
				// keyboardSize is converted from px to dp with the current density. The spacer is
				// 0 high while the keyboard is hidden.
				Spacer(Modifier.height(with(LocalDensity.current) { keyboardState.keyboardSize.toDp() }))
			}
		},
	)
}
