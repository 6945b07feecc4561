/*
 * A tab view: a horizontal LinearLayout with a background resource and one centred title TextView,
 * whose colours follow the selected state.
 */
package com.eldevex.albertheijn.ui.component.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppieTab extends LinearLayout
{
	/*                                 ATTRIBUTES                                */

	// Views
	private TextView tvTitle;

	public AppieTab(Context context, int titleResource, int backgroundResource)
	{
		this(context, context.getResources().getString(titleResource), backgroundResource);
	}

	public AppieTab(Context context, String title, int backgroundResource)
	{
		super(context);

		setBackgroundResource(backgroundResource);
		// FILL_PARENT width with weight 1 lets tabs in a horizontal parent split its width by
		// weight.
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		setGravity(Gravity.CENTER);

		tvTitle = new TextView(context);
		tvTitle.setText(title);
		// Must follow the tvTitle assignment, because the override styles the title; each tab
		// starts unselected.
		setSelected(false);
		addView(tvTitle);
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);

		if (selected)
		{
			tvTitle.setTextColor(Color.WHITE);
			tvTitle.setShadowLayer(1.2f, 0, 1.2f, Color.BLACK);
		}
		else
		{
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setShadowLayer(1.2f, 0, 1.2f, Color.WHITE);
		}
	}
}
