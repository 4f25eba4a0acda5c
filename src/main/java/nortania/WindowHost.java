package nortania;

public interface WindowHost {
	WindowOptions getOptions();

	SyncContext getContext();

	Selection getSelection();
}
