package at.talrerix.ts.features.shoppingCart;

/**
 * Injection entry point for {@link ShoppingCartFragment}, implemented by the generated component.
 */
public interface ShoppingCartFragmentInjector {
    void inject(ShoppingCartFragment fragment);
}
