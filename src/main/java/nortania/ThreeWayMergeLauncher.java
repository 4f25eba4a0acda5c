/*
 * Command that opens the three-way merge dialog, prefilled from the provider's current model when
 * there is one. A model of type THREE_WAY makes the dialog show the auto-merge option. A missing
 * provider or a null model gives a blank dialog, and MergeRunner then either reloads the model or
 * opens a new merge.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public final class ThreeWayMergeLauncher extends UiCommand {
   private final ModelProvider modelProvider;
   final Application context;
   private final ShellProvider shellProvider;

   public ThreeWayMergeLauncher(ModelProvider modelProvider, @NotNull Application context, @NotNull ShellProvider shellProvider) {
      super();
      this.modelProvider = modelProvider;
      this.context = context;
      this.shellProvider = shellProvider;
   }

   @Override
   protected void runMerge() {
      final MergeModel model;
      final ThreeWayMergeDialog dialog;
      if(this.modelProvider == null) {
         model = null;
         dialog = new ThreeWayMergeDialog(this.context.getPreferences().getMergeDialogSettings(), this.shellProvider);
      } else {
         model = this.modelProvider.getModel();
         dialog = new ThreeWayMergeDialog(model != null && model.getMergeType() == MergeType.THREE_WAY, model != null?model.getLeftFile():null, model != null?model.getRightFile():null, model != null?model.getBaseFile():null, this.context.getPreferences().getMergeDialogSettings(), this.shellProvider);
      }

      dialog.open(new MergeRunner(this, dialog, model));
   }
}
