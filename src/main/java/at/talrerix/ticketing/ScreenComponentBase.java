package at.talrerix.ticketing;

// Library entry points implemented by the generated component.
public abstract class ScreenComponentBase implements b6.f_2,
    j6.a_2 {
}
