package at.talrerix.ticketing;

// Library entry points implemented by the generated component.
public abstract class ComponentBase implements b6.b_2,
    g6.a_2.a_3,
    g6.b_2.d_2,
    j6.a_2 {
}
