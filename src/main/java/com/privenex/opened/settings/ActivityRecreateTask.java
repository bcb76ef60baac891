/*
 * Runnable that recreates the settings fragment's activity so a newly saved language takes effect.
 */
package com.privenex.opened.settings;

class ActivityRecreateTask implements Runnable {
    final LanguageSpinnerListener parent;

    ActivityRecreateTask(LanguageSpinnerListener l)
    {
        parent=l;
    }



    @Override
    public void run() {
        parent.owner.getActivity().recreate();
    }
}
