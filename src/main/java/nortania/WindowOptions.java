package nortania;

public interface WindowOptions {
}
