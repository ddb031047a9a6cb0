/*
 * Joins the eight slots as DDMMYYYY, then parses the year, month and day into a LocalDate. An
 * impossible date such as 31 02 makes LocalDate.of throw DateTimeException, which gives false.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.LocalDate;

/**
 * Checks the date-of-birth slots: all eight digits filled and a real date not in the future.
 */
public class DateValidator {
	static boolean isValid(byte check) {
		StringBuilder digits = new StringBuilder();
		for (String digit : LoginScreen.dobDigits) {
			if (digit == null) {
				return false;
			}
			digits.append(digit);
		}
		try {
			LocalDate date = LocalDate.of(Integer.parseInt(digits.substring(4, 8)), Integer.parseInt(digits.substring(2, 4)),
					Integer.parseInt(digits.substring(0, 2)));
			return !date.isAfter(LocalDate.now());
		} catch (DateTimeException e) {
			return false;
		}
	}
}
