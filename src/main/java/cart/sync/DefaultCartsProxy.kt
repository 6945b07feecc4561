/*
 * Runs a single cart sync as soon as the proxy is built, inside the supplied scope. It reads the
 * local and server carts and passes their lines to CartLinesComparator. If any local line differs,
 * it pushes those lines to the server; otherwise it fetches the server cart. Either path publishes
 * Loading and then a final state through emitState. That method saves a Loaded cart into the local
 * holder and exposes each state on cartState, and known sync failures become Empty.
 */
package cart.sync

import app.cart.sync.CartModeHolder
import app.cart.sync.CartSyncer
import app.coroutine.DeferredJob2
import app.devicefilter.CartLineUpdater
import nl.ah.appie.sync.cart.domain.exception.SyncException
import app.paging.DispatchFunction
import cart.CartLine
import cart.CartState
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DefaultCartsProxy(
	scope: CoroutineScope,
	lineUpdater: CartLineUpdater,
	linesComparator: CartLinesComparator,
	localCartHolder: CartModeHolder,
	repository: CartSyncer,
) : CartsProxy {
	private lateinit var scope: CoroutineScope
	private var job: DeferredJob2? = null

	private val linesComparator: CartLinesComparator
	private val localCartHolder: CartModeHolder
	private val repository: CartSyncer

	private val timeoutMillis: Long = 6_000L

	
	/**
	 * Starts as Loading and changes only through emitState, so subscribers see Loading followed by
	 * Loaded or Empty for each remote call.
	 */
	val cartState = MutableStateFlow<CartState>(CartState.Loading)


	
	private val outgoingChanges = MutableSharedFlow<CartState>()


	init {
		this.linesComparator = linesComparator
		this.localCartHolder = localCartHolder
		this.repository = repository
		
		// The fields above must be assigned before this launch, because the sync reads them; once
		// the job completes, its completion is handed to DispatchFunction.
		scope.launch { syncCart() }.invokeOnCompletion(DispatchFunction(this, 4))
	}


	/**
	 * Example: local line A is struck through but server line A is not, so diffs is [A] and
	 * updateRemote runs. If all keys match, diffs is empty and the cart is fetched instead.
	 */
	private suspend fun syncCart() {
		val local = localCartHolder.get().lines
		val server = repository.getCartMode().lines
		val diffs = linesComparator.compare(local, server)
		if (diffs.isNotEmpty()) {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("${diffs.size} changes found to apply on remote.")
			updateRemote(diffs)
		} else {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("No changes found to apply on remote. Fetch remote Cart in this case.")
			fetchRemote()
		}
	}

	
	private suspend fun fetchRemote() {
		emitState(CartState.Loading)
		val state = getServerCart()
		emitState(state)
	}

	
	/**
	 * Only CartModeConflict and DataRetrievingError become Empty; any other exception from
	 * fetchCart escapes syncCart.
	 */
	private suspend fun getServerCart(): CartState {
		return try {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("Fetching Cart started.")

			val productList = repository.fetchCart()

			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("Fetching Cart finished with ${productList.lines.size} lines.")

			CartState.Loaded(
				cart = productList
			)
		} catch (ecomModeEx: SyncException.CartModeConflict) {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("Ecom mode when fetching Shop Cart.")

			CartState.Empty()
		} catch (other: SyncException.DataRetrievingError) {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("Fetching Cart failed.")

			CartState.Empty()

		}
	}

	
	/**
	 * The local holder is updated before cartState changes, so the saved cart is already current
	 * when subscribers see Loaded; the log shows transitions such as "Loading/Loaded".
	 */
	private fun emitState(state: CartState) {
		if (state is CartState.Loaded) {
			localCartHolder.setCartMode(state.cart)
		}

		val change = "${cartState.value::class.java.simpleName}/${state::class.java.simpleName}"
		Logger2.logTree.plant("CART_SYNC_TAG")
		Logger2.logTree.log("Outgoing change for subscribers from/to: $change.")

		cartState.value = state
	}

	
	private suspend fun updateRemote(lines: List<CartLine>) {
		emitState(CartState.Loading)

		val state = try {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("Update server cart with ${lines.size} lines.")

			// The cart returned by the server, not the lines sent, becomes the Loaded state and is
			// saved locally by emitState.
			CartState.Loaded(repository.updateCart(lines))
		} catch (ecommodeEx: SyncException.CartModeConflict) {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("Ecom mode when updating Shop Cart.")

			CartState.Empty()
		} catch (e: SyncException.DataRetrievingError) {
			Logger2.logTree.plant("CART_SYNC_TAG")
			Logger2.logTree.log("Updating Cart failed.")

			CartState.Empty()

		}

		emitState(state)
	}

}
