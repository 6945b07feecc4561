/*
 * Adapts AsyncTask to a form with no arguments and no result. execute starts a fresh AsyncTask
 * whose callbacks forward to the optional onPreExecute and onPostExecute hooks and to the abstract
 * doInBackground.
 */
package com.eldevex.albertheijn.util;

import android.os.AsyncTask;

public abstract class VoidAsyncTask {

    public void onPreExecute() {

    }

    public void onPostExecute() {

    }

    public void execute() {
        // Creating a new AsyncTask on each call lets the same instance be executed more than once.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                VoidAsyncTask.this.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                VoidAsyncTask.this.doInBackground();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                VoidAsyncTask.this.onPostExecute();
            }
        }.execute();
    }

    protected abstract void doInBackground();
}
