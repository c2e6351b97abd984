<%@ include file="nav.jspf" %>
<h1>Bills (confirmed)</h1>
<form action="bill_copy.action" method="post">
<table border="1">
  <tr><th></th><th>No</th><th>Date</th><th>Customer</th><th>Product</th><th>Total</th><th>Fee</th><th>Pickup</th><th>Complete</th><th>Noted</th></tr>
  <s:iterator value="billList">
    <tr><td><input type="checkbox" name="selectedBillIds" value="<s:property value="id"/>"></td>
      <td><a href="bill_edit.action?bill.id=<s:property value="id"/>"><s:property value="no"/></a></td>
      <td><s:date name="createdDate" format="yyyy-MM-dd HH:mm"/></td><td><s:property value="customer.name"/></td>
      <td><s:property value="product.name"/></td><td><s:property value="totalPrice"/></td><td><s:property value="sfee"/></td>
      <td><s:property value="pickup"/></td><td><s:property value="complete"/></td><td><s:date name="noteTime" format="yyyy-MM-dd HH:mm"/></td></tr>
  </s:iterator>
</table>
<a href="bill_edit.action">New</a> <button>Copy the ticked bill</button>
</form>
