package com.ap.philly.Views;

/**
 * What SplashScreenPresenter asks of the splash screen once the start-up requests are done.
 */
public interface SplashScreenView {
    void displayRetryButton();

    void startMainActivity();
}
