/*
 * Dialog button listener that, on click, asks the list view's presenter to select the response of
 * the prompt's second answer.
 */
package app.dranerix;

import android.content.DialogInterface;

import nl.ah.appie.dto.belbetor.Prompt;
import nl.ah.appie.belbetor.list.BelbetorListView;

public final class SecondAnswerClickListener implements DialogInterface.OnClickListener {

    public final BelbetorListView listView;

    public final Prompt prompt;

    public SecondAnswerClickListener(BelbetorListView listView, Prompt prompt) {
        this.listView = listView;
        this.prompt = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flags = BelbetorListView.NO_FLAGS;
        // The answers list is read at click time and needs at least two entries; one answer or
        // none throws IndexOutOfBoundsException.
        this.listView.getPresenter().selectAnswer(this.prompt.getAnswers().get(1).getResponse());
    }
}
