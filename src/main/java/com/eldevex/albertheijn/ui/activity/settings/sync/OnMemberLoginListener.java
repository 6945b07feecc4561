/*
 * Callback interface whose single method receives the Member after a successful login.
 */
package com.eldevex.albertheijn.ui.activity.settings.sync;

import com.eldevex.albertheijn.data.domain.member.Member;

public interface OnMemberLoginListener {

	void loginSuccess(Member member);

}
