package lifestyle;

import nl.ah.appie.lifestyle.LifestyleFlutterActivity;

/**
 * Implemented by the component that injects the lifestyle flow screen (its flow router, intent and fragment factories).
 */
public interface LifestyleComponent {
    void injectLifestyleFlutterActivity(LifestyleFlutterActivity lifestyleFlutterActivity);
}
