package app.consent4;

/**
 * Entry point that InjectableFragment casts the fragment component to when ConsentFragment is first attached: the
 * fragment injects nothing (its view model comes from the view model factory).
 */
public interface CardType {
}
