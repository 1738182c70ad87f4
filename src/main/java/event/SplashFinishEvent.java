package event;

/**
 * Posted on the EventBus once the main screen is up; the splash screen finishes on it.
 */
public final class SplashFinishEvent {
}
