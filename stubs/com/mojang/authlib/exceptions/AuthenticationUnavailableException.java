// Stands in for the account service's error of a sign-in service that could not be reached.
package com.mojang.authlib.exceptions;

public class AuthenticationUnavailableException extends Exception {
}
