/*
 * Dialog callback that reads the chosen files and encodings once the three-way dialog is
 * confirmed. When a model exists and auto-merge was ticked, it reloads that model in place;
 * otherwise it opens a new merge through the launcher's application.
 */
package nortania;

import java.io.File;

class MergeRunner extends DialogCallback {
    final ThreeWayMergeDialog dialog;
    final MergeModel model;
    final ThreeWayMergeLauncher launcher;

    MergeRunner(ThreeWayMergeLauncher launcher, ThreeWayMergeDialog dialog, MergeModel model) {
        this.launcher = launcher;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    protected void merge() {
        File left = this.dialog.getLeftFile();
        FileEncoding leftCharset = this.dialog.getLeftCharset();
        File right = this.dialog.getRightFile();
        FileEncoding rightCharset = this.dialog.getRightCharset();
        File base = this.dialog.getBaseFile();
        FileEncoding baseCharset = this.dialog.getBaseCharset();
        // Without a model, the auto-merge choice has no effect.
        if(this.model != null && this.dialog.isAutoMerge()) {
            this.model.load(left, leftCharset, right, rightCharset, base, baseCharset);
        } else {
            this.launcher.context.openMerge(left, leftCharset, right, rightCharset, base, baseCharset);
        }

    }
}
