/*
 * Supplies the content of one entry in a lazy list of lanes. From the item scope, index, composer
 * and caller flags, it derives its own change flags and may return before reading any data.
 * Otherwise it looks up items[index] and draws it with the lane composable for its runtime type.
 * Callbacks that combine a captured function with the index or the lane data are kept in the
 * composer and rebuilt only when their inputs test as changed. Plain callbacks are forwarded as
 * they are, and an unlisted lane type throws.
 */
package app.cooking.overview

import WhenBranchErrors
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import app.common.callbacks.CallbackAdapter
import app.compose.lambdas.LaneItem
import app.compose.lambdas.AdvertisementLane
import app.compose.lambdas.BubblesLane
import app.compose.lambdas.EmptyLaneContent
import app.compose.lambdas.ZalbeBexLane
import app.compose.lambdas.HeaderBar
import app.compose.lambdas.MessageListScreen
import app.compose.lambdas.OverviewLane
import app.compose.lambdas.ViewRecipeScreen
import app.cooking.composables.WeekMenuSection
import app.home.lanes.AdvertisementLaneViewData
import app.home.lanes.BaseLaneViewData
import app.home.lanes.BubblesLaneViewData
import app.home.lanes.EmptyLaneViewData
import app.home.lanes.ZalbeBexComponentLaneViewData as ZalbeBexLaneViewData
import app.home.lanes.LaneViewData
import app.home.lanes.MemberLaneState
import app.home.lanes.QuickEntryLaneViewData
import app.home.lanes.RecipesLaneState
import app.home.lanes.SearchFieldLaneViewData
import app.home.lanes.ThemePagesLaneViewData
import app.home.lanes.WeGiveUpLaneViewData
import app.label.text.ResourceString
import app.lanes.callbacks.ItemClickAdapter
import app.picker.model.VisibilityState
import app.search3.SearchBarViewData
import ui.delivery.DeliveryButton
import app.ui.dimens.Dimens
import app.ui.theme3.LocalDimens

/**
 * Holds the lane list plus every callback and state value the branches need; the function fields
 * are star-projected, so invoke only forwards or wraps them and never calls them itself.
 */
class RecipeResultsItemContent(
    val items: List<LaneViewData>,
    val onItemClick: Function3<*, *, *, *>,
    val onItemLongClick: Function4<*, *, *, *, *>,
    val onItemBind: Function2<*, *, *>,
    val onHeaderBind: Function1<*, *>,
    val onFooterBind: Function1<*, *>,
    val onSaveClick: Function2<*, *, *>,
    val onShareClick: Function2<*, *, *>,
    val onLikeClick: Function2<*, *, *>,
    val itemPadding: Vh.M_2,
    val itemSpacing: kotlin.jvm.internal.Ref.LongRef,
    val onRatingChange: Function1<*, *>,
    val onCommentClick: Function3<*, *, *, *>,
    val onProfileClick: Function4<*, *, *, *, *>,
    val onTagClick: Function1<*, *>,
    val onFilterClick: Function1<*, *>,
    val onSortClick: Function1<*, *>,
    val onPreferenceChange: Function2<*, *, *>,
    val onDetailsChange: Function2<*, *, *>,
    val themeState: VisibilityState,
    val onRetry: Function0<*>,
    val onDismiss: Function1<*, *>,
    val onEmptyAction: Function0<*>,
    val onErrorAction: Function0<*>,
    val onRefresh: Function3<*, *, *, *>,
    val onLoadMore: Function0<*>,
    val onEmptyClick: Function0<*>,
    val onMenuItemClick: Function1<*, *>,
    val onCuisineChange: Function2<*, *, *>,
    val onDietChange: Function2<*, *, *>,
    val onCookTimeChange: Function2<*, *, *>,
    val onDifficultyChange: Function2<*, *, *>,
    val onServingsChange: Function2<*, *, *>,
    val onIngredientChange: Function2<*, *, *>,
    val onPageChange: Function3<*, *, *, *>,
    val onPageRefresh: Function3<*, *, *, *>,
    val onContentBind: Function2<*, *, *>,
    val onAction: Function1<*, *>,
    val pageContentState: Function5<*, *, *, *, *, *>,
    val onSearchChange: Function3<*, *, *, *>,
) : kotlin.jvm.internal.Lambda(4), Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    // index must lie within items, or the lookup below throws IndexOutOfBoundsException.
    override fun invoke(
        lazyItemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Change flags for the scope (bits 1-3) and the index (bits 4-6).
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.M(lazyItemScope)) 4 else 2) or changed
        } else {
            // Scope flags already present in changed are kept as given; only when bits 1-3 are all
            // zero is 4 or 2 chosen from composer.M(lazyItemScope).
            changed
        }
        // Index flags are filled in only when changed leaves bits 4-6 empty: 32 if
        // composer.d(index) is true, else 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // The early exit needs the masked flags to equal exactly 146, which is 2 for the scope, 16
        // for the index and 128 from changed. Example: changed = 128, with composer.M and
        // composer.d both false, gives 130 | 16 = 146, so composer.i() decides; changed = 0 yields
        // at most 36 and always proceeds.
        if ((dirty and 0x2db) == 146 && composer.i()) {
            composer.H()
            // Returning here skips items[index], every branch and the outer composer.x call as
            // well.
            return
        }
        val result = items[index]
        // Keeps only the scope and index flags (bits 1-6) for forwarding to AdvertisementLane and
        // ZalbeBexLane.
        val scopeDirty = dirty and 0x7e
        // Every branch sits between this call and the final composer.L, and each opens with its
        // own composer.x and closes with composer.L.
        composer.x(91100784)
        // Cached callbacks are rebuilt only when their inputs change.
        val emptyMarker = androidx.compose.runtime.Composer.a_2.a
        // Branches are tested in this order, so a lane matching more than one of these types takes
        // the first one listed.
        if (result is BaseLaneViewData) {
            composer.x(141482850)
            val modifier = g_2.i(
                i_2.u(i_2.d(Modifier, 1.0f), null, 3),
                0.0f,
                (composer.s(LocalDimens) as Dimens).spacing,
                1,
            )
            val model = result.lane
            composer.x(141490547)
            // This adapter depends only on onItemClick, so a different index alone never rebuilds
            // it.
            val clickChanged = composer.M(onItemClick)
            var clickCallback = composer.y()
            if (clickChanged || clickCallback === emptyMarker) {
                clickCallback = ItemClickAdapter(onItemClick, 1)
                composer.p(clickCallback)
            }
            composer.L()
            composer.x(141495467)
            // The index test is shared by every index-carrying adapter below. Index flags 32 force
            // a rebuild and 16 add nothing; 64 leaves it to composer.d(index), since 64 xor 48 =
            // 112 is above 32; 48 gives 0 and adds nothing.
            val longClickChanged = composer.M(onItemLongClick) or
                (((dirty and 0x70) xor 0x30) > 32 && composer.d(index) || (dirty and 0x30) == 32)
            var longClickCallback = composer.y()
            if (longClickChanged || longClickCallback === emptyMarker) {
                longClickCallback = LaneItemClickCallback(onItemLongClick, index)
                composer.p(longClickCallback)
            }
            composer.L()
            composer.x(141501192)
            // Also rebuilt when the lane data itself tests as changed, since LaneBindCallback
            // captures result.
            val bindChanged = composer.M(onItemBind) or composer.A(result)
            var bindCallback = composer.y()
            if (bindChanged || bindCallback === emptyMarker) {
                bindCallback = LaneBindCallback(onItemBind, result)
                composer.p(bindCallback)
            }
            composer.L()
            composer.x(141505915)
            // Header and footer adapters depend only on their own callbacks.
            val headerChanged = composer.M(onHeaderBind)
            var headerCallback = composer.y()
            if (headerChanged || headerCallback === emptyMarker) {
                headerCallback = HeaderBindCallback(onHeaderBind)
                composer.p(headerCallback)
            }
            composer.L()
            composer.x(141510267)
            val footerChanged = composer.M(onFooterBind)
            var footerCallback = composer.y()
            if (footerChanged || footerCallback === emptyMarker) {
                footerCallback = CallbackAdapter(onFooterBind, 1)
                composer.p(footerCallback)
            }
            composer.L()
            // The cached values are cast back to the function shapes LaneItem takes.
            LaneItem(
                modifier,
                model,
                clickCallback as Function3<*, *, *, *>,
                longClickCallback as Function3<*, *, *, *>,
                bindCallback as Function2<*, *, *>,
                headerCallback as Function1<*, *>,
                footerCallback as Function1<*, *>,
                composer,
                64,
            )
            composer.L()
        } else if (result is AdvertisementLaneViewData) {
            composer.x(141515602)
            // onSaveClick and onShareClick go in unwrapped, with the index passed as a separate
            // argument.
            AdvertisementLane(
                g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).advertisementSpacing, 1),
                result,
                index,
                onSaveClick,
                onShareClick,
                composer,
                (scopeDirty shl 3) and 0x380,
            )
            composer.L()
        } else if (result is BubblesLaneViewData) {
            composer.x(141527051)
            val modifier = g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).spacing, 1)
            // The two scroll adapters are created anew on each call rather than cached.
            // itemPadding.a and itemSpacing.element are read once here and passed as plain values.
            BubblesLane(
                modifier,
                result,
                onLikeClick,
                ScrollPositionCallback(itemPadding),
                ScrollOffsetCallback(itemSpacing),
                itemPadding.a,
                itemSpacing.element,
                onRatingChange,
                composer,
                0,
            )
            composer.L()
        } else if (result == EmptyLaneViewData) {
            // Matched by equality rather than by type, so only a value equal to EmptyLaneViewData
            // lands here; no callback or index is involved.
            composer.x(141544619)
            EmptyLaneContent(0, composer)
            composer.L()
        } else if (result is RecipesLaneState) {
            composer.x(141547473)
            val modifier = g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).spacing, 1)
            composer.x(141552126)
            // The comment-click adapter wraps onCommentClick alone, while the next adapter binds
            // the index to onProfileClick.
            val clickChanged = composer.M(onCommentClick)
            var clickCallback = composer.y()
            if (clickChanged || clickCallback === emptyMarker) {
                clickCallback = RecipesLaneClickCallback(onCommentClick)
                composer.p(clickCallback)
            }
            composer.L()
            composer.x(141557398)
            val itemChanged = composer.M(onProfileClick) or
                (((dirty and 0x70) xor 0x30) > 32 && composer.d(index) || (dirty and 0x30) == 32)
            var itemCallback = composer.y()
            if (itemChanged || itemCallback === emptyMarker) {
                itemCallback = RecipesLaneItemCallback(onProfileClick, index)
                composer.p(itemCallback)
            }
            composer.L()
            // onHeaderBind is forwarded raw here, whereas the BaseLaneViewData branch wraps the
            // same function in HeaderBindCallback.
            MessageListScreen(
                modifier,
                result,
                clickCallback as Function3<*, *, *, *>,
                itemCallback as Function3<*, *, *, *>,
                onTagClick,
                onFilterClick,
                onHeaderBind,
                composer,
                0,
            )
            composer.L()
        } else if (result is SearchFieldLaneViewData) {
            composer.x(141571727)
            val dimensLocal = LocalDimens
            val topSpacing = (composer.s(dimensLocal) as Dimens).spacingLarge
            val modifier = g_2.k(
                Modifier,
                (composer.s(dimensLocal) as Dimens).horizontalSpacing,
                topSpacing,
                (composer.s(dimensLocal) as Dimens).horizontalSpacing,
                0.0f,
                8,
            )
            // The bar's view data comes from a fixed string, not from the lane; result only
            // selects this branch.
            val viewData = SearchBarViewData(ResourceString(2131954211, null))
            composer.x(141579273)
            val clickChanged = composer.M(onSortClick) or
                (((dirty and 0x70) xor 0x30) > 32 && composer.d(index) || (dirty and 0x30) == 32)
            var clickCallback = composer.y()
            if (clickChanged || clickCallback === emptyMarker) {
                // The index comes first in this constructor, unlike the other index-carrying
                // adapters. DeliveryButton takes the adapter as a zero-argument function, so the
                // index travels inside the adapter.
                clickCallback = SearchFieldClickCallback(index, onSortClick)
                composer.p(clickCallback)
            }
            composer.L()
            DeliveryButton(modifier, viewData, clickCallback as Function0<*>, composer, 0)
            composer.L()
        } else if (result is ThemePagesLaneViewData) {
            composer.x(94134319)
            val modifier = g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).spacing, 1)
            composer.x(141588616)
            val clickChanged = composer.M(onPreferenceChange) or
                (((dirty and 0x70) xor 0x30) > 32 && composer.d(index) || (dirty and 0x30) == 32)
            var clickCallback = composer.y()
            if (clickChanged || clickCallback === emptyMarker) {
                // onPreferenceChange is bound to the index here and handed to HeaderBar as a
                // one-argument function.
                clickCallback = ThemePageClickCallback(onPreferenceChange, index)
                composer.p(clickCallback)
            }
            composer.L()
            HeaderBar(result, clickCallback as Function1<*, *>, modifier, composer, 0)
            composer.L()
        } else if (result is WeGiveUpLaneViewData) {
            composer.x(141594110)
            // onDetailsChange goes straight through, and this branch caches nothing.
            OverviewLane(
                g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).spacing, 1),
                result,
                onDetailsChange,
                composer,
                0,
            )
            composer.L()
        } else if (result is MemberLaneState) {
            composer.x(141602204)
            val modifier = g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).spacing, 1)
            composer.x(141617139)
            val clickChanged = composer.M(onItemClick)
            var clickCallback = composer.y()
            if (clickChanged || clickCallback === emptyMarker) {
                // This branch uses the same onItemClick as the BaseLaneViewData branch, wrapped in
                // a different adapter that depends on onItemClick only.
                clickCallback = MemberLaneClickCallback(onItemClick)
                composer.p(clickCallback)
            }
            composer.L()
            // themeState and the retry, dismiss, empty, error, refresh and load-more callbacks are
            // forwarded unchanged alongside the cached click adapter.
            WeekMenuSection(
                modifier,
                result,
                themeState,
                onRetry,
                onDismiss,
                onEmptyAction,
                onErrorAction,
                clickCallback as Function3<*, *, *, *>,
                onRefresh,
                onLoadMore,
                composer,
                0,
            )
            composer.L()
        } else if (result is QuickEntryLaneViewData) {
            composer.x(141626731)
            val modifier = g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).spacing, 1)
            ViewRecipeScreen(modifier, result, onEmptyClick, onMenuItemClick, composer, 0)
            composer.L()
        } else {
            // ZalbeBexLaneViewData is the last known lane type; any other LaneViewData subtype
            // fails here instead of drawing nothing.
            if (result !is ZalbeBexLaneViewData) {
                throw WhenBranchErrors.missingBranch(141486067, composer)
            }
            composer.x(95842884)
            val modifier = g_2.i(Modifier, 0.0f, (composer.s(LocalDimens) as Dimens).spacing, 1)
            composer.x(141672499)
            // pageContentState is bound to the index and later cast to a four-argument function
            // for ZalbeBexLane.
            val itemChanged = composer.M(pageContentState) or
                (((dirty and 0x70) xor 0x30) > 32 && composer.d(index) || (dirty and 0x30) == 32)
            var itemCallback = composer.y()
            if (itemChanged || itemCallback === emptyMarker) {
                itemCallback = ZalbeBexItemCallback(pageContentState, index)
                composer.p(itemCallback)
            }
            composer.L()
            // Like AdvertisementLane, this lane gets the index both directly and through the
            // shifted index flags, and most of its callbacks unwrapped.
            ZalbeBexLane(
                modifier,
                result,
                index,
                onCuisineChange,
                onDietChange,
                onCookTimeChange,
                onDifficultyChange,
                onServingsChange,
                onIngredientChange,
                onPageChange,
                onPageRefresh,
                onContentBind,
                onAction,
                itemCallback as Function4<*, *, *, *, *>,
                onSearchChange,
                composer,
                (scopeDirty shl 3) and 0x380,
                0,
            )
            composer.L()
        }
        // Closes the outer call opened before the type checks; every branch that does not throw
        // reaches it.
        composer.L()
    }
}
