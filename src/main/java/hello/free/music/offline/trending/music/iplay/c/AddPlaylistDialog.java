/*
 * Builds a dialog with a single-line text field and cancel and OK buttons; on OK, the typed text
 * goes to the inputCallback inherited from BaseDialog.
 */
package hello.free.music.offline.trending.music.iplay.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseDialog;

/**
 * Asks for the name of a new playlist; the entered text goes to the input callback on OK.
 */
public class AddPlaylistDialog extends BaseDialog {

    public AddPlaylistDialog(Activity activity) {
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        // Final so that the click listener below can read the text when OK is pressed.
        final EditText nameEdit = new EditText(activity);
        nameEdit.setSingleLine(true);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.listsb_new_play_list)
                .setView(nameEdit)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no callback set, OK still closes the dialog but the text is
                        // dropped. An empty field is passed on as an empty string.
                        if (inputCallback != null) {
                            inputCallback.onInput(nameEdit.getText().toString());
                        }
                    }
                })
                .create();
    }
}
