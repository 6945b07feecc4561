/*
 * Captures every argument of one TalmeVio call, including six extra Function2 slots and three int
 * masks, and runs that call again each time it is invoked with a Composer. The fields are set once
 * in the constructor and never changed, so each run renders the same title, subtitle, items, state
 * and callbacks.
 */
package app.cart.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import j0.G_2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfigurableComposable implements Function2 {

	public final Modifier modifier;
	public final String title;
	public final String subtitle;
	public final List  items;
	public final G_2 state;
	public final Function0<Unit>  onClick;
	public final Function2<Composer,Integer,Unit> onContent;
	public final boolean enabled;
	public final boolean visible;
	public final Function2 onJ;
	public final Function2 onK;
	public final Function2 onL;
	public final Function2 onM;
	public final Function2 onN;
	public final Function2 onO;
	public final int changed;
	public final int changed2;
	public final int defaults;

	/**
	 * The arguments map to the fields in declaration order, and the last three ints become
	 * changed, changed2 and defaults.
	 */
	public ConfigurableComposable(Modifier m1,
					String s2,
					String s3,
					List      list4,
					G_2 state5,
					Function0<Unit>      lambda6,
					Function2<Composer,Integer,Unit> content7,
					boolean flag8,
					boolean flag9,
					Function2 j10,
					Function2 k11,
					Function2 l12,
					Function2 m13,
					Function2 n14,
					Function2 o15,
					int p16,
					int p17,
					int p18) {
		modifier  = m1;
		title   = s2;
		subtitle= s3;
		items    = list4;
		state    = state5;
		onClick  = lambda6;
		onContent= content7;
		enabled  = flag8;
		visible  = flag9;
		onJ      = j10;
		onK      = k11;
		onL      = l12;
		onM      = m13;
		onN      = n14;
		onO      = o15;
		changed  = p16;
		changed2 = p17;
		defaults = p18;
	}

	@Override
	public Object invoke(Object composer, Object changed1) {
		Composer c = (Composer) composer;
		((Integer) changed1).intValue();

		// Only the first mask gets bit 0 set before updateChangedFlags. The second goes through
		// updateChangedFlags as captured, and defaults is passed unchanged. For changed = 2 and
		// changed2 = 8, TalmeVio receives updateChangedFlags(3) and updateChangedFlags(8).
		int slave  = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
		int slave2 = RecomposeScopeImplKt.updateChangedFlags(changed2);

		TalmeVioFragment.TalmeVio(
				modifier, title, subtitle, items, state,
				onClick, onContent,
				enabled, visible,
				onJ, onK, onL, onM, onN,
				onO,
				c, slave, slave2, defaults);

		return Unit.INSTANCE;
	}
}
