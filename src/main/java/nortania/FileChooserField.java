/*
 * Builds a labelled text field whose browse action opens a FileChooser. create makes a TextInput
 * sized to 30 visible characters and lets a single dropped file replace its text. It then wraps
 * the input in this class and attaches auto-completion from the base class's completion source.
 * Browsing goes through chooseFile, which uses the FileConsumer overload of FileChooser.choose, so
 * a cancelled dialog changes nothing.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public final class FileChooserField extends FileChooserBase
{

    public static FileChooserField create(String label,
                                          FileChooser chooser,
                                          ShellProvider shellProvider,
                                          Composite parent)
    {
        if (label == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        if (chooser == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        if (shellProvider == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "2"
            }));
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "3"
            }));
        TextInput textinput = TextInput.create(label, parent);
        textinput.setVisibleWidth(30);
        Text text = textinput.getTextField();
        // This drop target accepts only regular files; dropped directories are ignored.
        FileDropTarget.enableTextDrop(text);
        FileChooserField filechooserfield = new FileChooserField(textinput, chooser, shellProvider, parent);
        // The completion source comes from the finished field, so auto-completion is attached only
        // after the constructor has run.
        new TextAutoCompletion(filechooserfield.getCompletionSource(), false).attach(text);
        return filechooserfield;
    }

    public FileChooserField(TextFieldBase textfieldbase,
                            FileChooser filechooser,
                            ShellProvider shellprovider,
                            Composite parent)
    {
        // The null checks below run only after the superclass constructor has already received the
        // same arguments.
        super(textfieldbase, shellprovider, true, parent);
        if (textfieldbase == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        if (filechooser == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        if (shellprovider == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "2"
            }));
        if (parent == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "3"
            }));
        chooser = filechooser;
    }

    @Override
    protected void chooseFile(File file,
                              ShellProvider shellprovider,
                              FileConsumer fileconsumer)
    {
        if (shellprovider == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "1"
            }));
        if (fileconsumer == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "2"
            }));
        // A cancelled dialog reaches FileChooserCallback.onCancel, which does nothing, so
        // fileconsumer is called only when a file is chosen and, if an opener is set, accepted.
        chooser.choose(file, shellprovider, fileconsumer);
    }

    private final FileChooser chooser;
}
